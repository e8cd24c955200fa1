package com.js.cjyh.emjo;

/** One emoji of the picker grid: its code text, a drawable or image path, and a name. */
public class Emojicon {
    private int icon;
    private String iconPath;
    private String emojiText;
    private String name;

    public enum Type {
        NORMAL,
        BIG_EXPRESSION
    }

    public int getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }
}
