package com.s8.s8launcher.galaxys88.font;

/** A font of the font list: a family of a source in one style. */
public final class FontInfo {
    public final String sourceName;
    public final String sourceId;
    public final String fontFile;
    public final String family;
    public final String style;
    public final String label;

    public FontInfo(String sourceName, String sourceId, String fontFile, String family, String style) {
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.fontFile = fontFile;
        this.family = family;
        this.style = style;
        // The shown name. Family "SERIF" in style "BOLD" gives "SERIF BOLD".
        this.label = family + " " + style;
    }

    /** The stored form, "family;source name;style;source id;font file" (GestureSettings.getCustomFont). */
    public String getValue() {
        // The field order differs from the constructor's. FontLoader.getTypeface reads the fields
        // back by these positions.
        return family + ";" + sourceName + ";" + style + ";" + sourceId + ";" + fontFile;
    }
}
