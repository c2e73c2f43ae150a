/*
 * Static helpers and constants for word handling: markup formatting of definition text,
 * capitalizing, two strengths of punctuation stripping, a word-of-the-day pick from a fixed list,
 * and a check for Devanagari script. The class holds no mutable state, so the methods are
 * independent and need no call order. Each helper wraps its work in a catch-all and returns a
 * fallback on any exception (an empty string, false, or a random list word), so callers receive no
 * error signal and must treat those fallbacks as the failure case.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import java.util.regex.Pattern;

public class Translator_WordModel {
    /**
     * RECENT and TAB_RESULTS both hold 1, so a plain int comparison cannot tell them apart if the
     * two kinds of value meet in one variable.
     */
    public static final int RECENT = 1;
    public static final int SAVED = 2;
    public static final int DEFINITION = 1001;
    public static final int TAB_RESULTS = 1;
    public static final String TO_LANG="hin";
    /**
     * Format template with two %s slots filled in order: the first becomes the dest parameter and
     * the second the phrase, which is inserted as given, so a phrase with spaces or & must be
     * URL-encoded by the caller.
     */
    public static final String GLOSBE_API_URL = "http://glosbe.com/gapi/translate?from=eng&dest=%s&format=json&phrase=%s&pretty=false";
    /**
     * Fixed marker text; compare it with equals rather than ==, because a string built at run time
     * with the same characters is a separate object.
     */
    public static final String UNDEFINED = "_NA_";

    /**
     * Turns marker characters into HTML-like tags in a fixed order: each £ becomes " : ", each | a
     * single <br>, each ¬ a double <br>, and only then is every occurrence of word wrapped in <i>
     * tags. The match is case-sensitive and also hits the word inside longer words: text "run£to
     * move|running" with word "run" gives "<i>run</i> : to move<br><i>run</i>ning". Because the
     * markers are replaced first, a word containing one of them no longer matches.
     */
    public static final String formatter(String text, String word) {
        try {
            // Word is matched as literal text. A null text or word ends in "".
            return text.replaceAll("[£]", " : ").replaceAll("[|]", "<br>").replaceAll("[¬]", "<br><br>").replace(word, "<i>" + word + "</i>");
        } catch (Exception e) {
            return "";
        }
    }

    //for first capital letter
    public static final String toTitleCase(String word) {
        // Uppercases only the first character, using the default locale, and leaves the rest
        // untouched: "hello" gives "Hello" and "hELLO" gives "HELLO". An empty string makes
        // charAt(0) throw, and null throws too, so both end in an empty string from the catch.
        try {
            return String.valueOf(word.charAt(0)).toUpperCase() + word.substring(1, word.length());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Trims first and strips punctuation afterwards, so a space left beside a removed character
     * survives: "  hello ?" trims to "hello ?" and then becomes "hello ". Apostrophes and hyphens
     * are kept, so "don't-stop!" gives "don't-stop"; any exception, including null input, gives an
     * empty string.
     */
    public static final String cleanText(String word) {
        try {
            return word.trim().replaceAll("[\\;\\:\"\\!\\^\\*\\?\\/]", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same as cleanText except that the character class also removes apostrophes and hyphens, so
     * "don't-stop!" gives "dontstop"; the trim-then-strip order and the empty-string fallback are
     * unchanged.
     */
    public static final String fullCleanText(String word) {
        try {
            return word.trim().replaceAll("[\\;\\:\"\\!\\'\\^\\*\\?\\/\\-]", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Candidate words for getWod, indexed by position; inserting or removing an entry shifts the
     * word picked for every later index, so the word shown for a given day count changes. Entries
     * are returned as they stand, including one that contains a space.
     */
    public static final String[] WOD = {
            "abnegate",
            "abrogate",
            "abstruse",
            "accretion",
            "adamant",
            "affluent",
            "alacrity",
            "ambivalent",
            "amorphous",
            "anathema",
            "arrogate",
            "candor",
            "capitulate",
            "cleave",
            "cobbler",
            "cogent",
            "complement",
            "commensurate",
            "compunction",
            "concomitant",
            "conduit",
            "conflagration",
            "congruity",
            "consign",
            "construe",
            "contrite",
            "contravene",
            "convivial",
            "corpulence",
            "covet",
            "dearth",
            "debacle",
            "debauch",
            "demagogue",
            "denigrate",
            "divisive",
            "duplicity",
            "dogmatic",
            "edict",
            "ebullient",
            "egregious",
            "elegy",
            "embezzlement",
            "empirical",
            "emulate",
            "exacerbate",
            "exigent",
            "fallacy",
            "fatuous",
            "flagrant",
            "forbearance",
            "fortuitous",
            "fractious",
            "garrulous",
            "gourmand",
            "gratuitous",
            "hegemony",
            "iconoclast",
            "impetus",
            "intimation",
            "knell",
            "lacquer",
            "largesse",
            "maudlin",
            "maxim",
            "morass",
            "nadir",
            "negligence",
            "neophyte",
            "obduracy",
            "officiate",
            "pallet",
            "paradigm",
            "pariah",
            "paucity",
            "peignoir",
            "pekinese",
            "penchant",
            "penury",
            "pertinence",
            "phlegm",
            "platitude",
            "plaudit",
            "potentate",
            "precision",
            "precocity",
            "precursor",
            "presage",
            "probity",
            "promptitude",
            "proneness",
            "pronote",
            "pruner",
            "quaint",
            "quixotic",
            "quandary",
            "quantifier",
            "quantum",
            "quark",
            "quarantine",
            "quarry",
            "quatrain",
            "quayage",
            "queasiness",
            "quechua",
            "queer",
            "quell",
            "querier",
            "quid",
            "quill",
            "quincentenary",
            "quincentennial",
            "quintessence",
            "quirk",
            "quisling",
            "quorum",
            "rebuke",
            "rachitis",
            "racialism",
            "radiation",
            "rake",
            "rally",
            "ramble",
            "rampage",
            "rampart",
            "rancher",
            "ranger",
            "raphia",
            "rapture",
            "rash",
            "rasp",
            "rational",
            "ratter",
            "ratter",
            "raven",
            "ravine",
            "ravioli",
            "realign",
            "realm",
            "rebel",
            "reaper",
            "rebuff",
            "recede",
            "reception",
            "recess",
            "reciprocal",
            "reclaim",
            "recluse",
            "reconcile",
            "recruit",
            "rectory",
            "redemption",
            "redundancy",
            "reef",
            "referee",
            "refectory",
            "referendum",
            "refinement",
            "reflection",
            "reformatory",
            "refrain",
            "refugee",
            "refusal",
            "regard",
            "regency",
            "regent",
            "regime",
            "regret",
            "rehabilitation",
            "reign",
            "reincarnation",
            "relapse",
            "relevance",
            "relic",
            "reminiscence",
            "remorse",
            "renascence",
            "rendezvous",
            "renegade",
            "renewal",
            "renovator",
            "renunciation",
            "repatriate",
            "repeal",
            "repentance",
            "repercussion",
            "replica",
            "repose",
            "reprieve",
            "reproach",
            "requisite",
            "resentment",
            "residue",
            "resolution",
            "resonator",
            "respite",
            "respondent",
            "retention",
            "reticence",
            "retrospect",
            "revelry",
            "reversal",
            "revitalise",
            "rhapsody",
            "rhetoric",
            "rhomboid",
            "ribald",
            "ricochet",
            "ridge",
            "rigamarole",
            "rigor",
            "riot",
            "ripple",
            "riptide",
            "risotto",
            "rissa",
            "ritualist",
            "rivulet",
            "robustness",
            "rococo",
            "rodent",
            "rosette",
            "rotunda",
            "roulette",
            "rouse",
            "rout",
            "rubric",
            "ruck",
            "ruffle",
            "rumble",
            "ruminant",
            "rumpus",
            "rundle",
            "runnel",
            "ruritania",
            "rustic",
            "rut",
            "sabbatical",
            "sabotage",
            "sacrament",
            "sacrilege",
            "saddle",
            "sage",
            "sake",
            "salient",
            "salvage",
            "samaritan",
            "sanatorium",
            "sanguine",
            "sapling",
            "sapwood",
            "sarcasm",
            "sash",
            "satire",
            "savage",
            "savoury",
            "sax",
            "scab",
            "scaffold",
            "scald",
            "scallop",
            "scallywag",
            "scalpel",
            "scapula",
            "scarcity",
            "scatter",
            "scavenger",
            "scepter",
            "scherzo",
            "scholastic",
            "scintilla",
            "scoff",
            "scoop",
            "scorch mark",
            "scorn",
            "scotch",
            "scourge",
            "scrabble",
            "screecher",
            "scribbler",
            "scrotum",
            "scrum",
            "scruple",
            "scrutineer",
            "scudding",
            "scuffle",
            "sculptor",
            "scum",
            "scurry",
            "scurvy",
            "scuttle",
            "seal",
            "seance",
            "secession",
            "secularism",
            "sedge",
            "segregate",
            "semaphore",
            "septicaemia",
            "serenade",
            "shaft",
            "sheath",
            "sheriff",
            "shingle",
            "shogunate",
            "shovel",
            "shrapnel",
            "slack",
            "slash",
            "slaughter",
            "slav",
            "sledge",
            "sling",
            "slinky",
            "slops",
            "sludge",
            "slur",
            "smasher",
            "smattering",
            "smudge",
            "snaffle",
            "spout",
            "spud",
            "spur",
            "squabble",
            "squall",
            "squash",
            "squat",
            "squeak",
            "squirm",
            "stack",
            "stagger",
            "stampede",
            "stance",
            "staple",
            "stealth",
            "steer",
            "stiletto",
            "stilt",
            "stoker",
            "stowage",
            "strand",
            "stray",
            "streaker",
            "strive",
            "stroller",
            "stumble",
            "sturdiness",
            "stutter",
            "stylograph",
            "stylus",
            "subaltern",
            "subjunctive",
            "substratum",
            "suburb",
            "sulk",
            "superlative",
            "surplus",
            "swab",
            "swag",
            "swindle",
            "swoop",
            "sycophancy",
            "synthetic",
            "tack",
            "taint",
            "tang",
            "tangerine",
            "tapir",
            "tarragon",
            "tartar",
            "tench",
            "tendency",
            "tequila",
            "termagant",
            "terrier",
            "terylene",
            "thatch",
            "thaw",
            "theodolite",
            "theology",
            "thump",
            "tickle",
            "timid",
            "tincture",
            "tinder",
            "tipster",
            "tormentor",
            "torpedo",
            "torque",
            "tortilla",
            "trammel",
            "trampoline",
            "tranche",
            "transplant",
            "transvestite",
            "trawl",
            "treachery",
            "tremble",
            "triage",
    };

    /**
     * Picks a word deterministically from the count returned by Translator_HumanTime.getDays(), so
     * every call with the same count and an unchanged list returns the same word. If that call or
     * the indexing throws, the fallback multiplies Math.random(), which lies in [0, 1), by the
     * length, and the int cast truncates, so the index stays below the length.
     */
    public static final String getWod() {
        try {
            // The index is days % length, so it runs from 0 to length - 1. With 400 entries, day
            // 1000 gives 1000 % 400 = 200. A negative day count gives a negative index, which
            // throws, and the catch handles it.
            return WOD[(Translator_HumanTime.getDays()) % WOD.length];
        } catch (Exception e) {
            // The fallback index runs over the whole list, and each call can return a different
            // word.
            return WOD[(int) (Math.random() * WOD.length)];
        }
    }

    // checks whether the text contains Devanagari characters
    public static final boolean isDevanagiri(String word) {
        try {
            // The range U+0900 to U+097F is the Devanagari Unicode block.
            Pattern devanagaryCharsPattern = Pattern.compile("([\u0900-\u097F]{1,})");
            // find() looks for a match anywhere in the text, and the quantifier needs only one
            // character, so mixed text like "hello नमस्ते" gives true while "hello" gives false; a
            // null word throws inside matcher and yields false.
            return devanagaryCharsPattern.matcher(word).find();
        } catch (Exception e) {
            return false;
        }
    }
}
