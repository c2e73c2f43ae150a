// Stand-in for the persistentsearch library's SearchResult: a title with an optional icon.
package com.quinny898.library.persistentsearch;

import android.graphics.drawable.Drawable;

public class SearchResult {

    public String title;
    final Drawable icon;

    public SearchResult(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return title;
    }
}
