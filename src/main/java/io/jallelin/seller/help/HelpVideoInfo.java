/*
 * Holds a tutorial video's link, title and length text, filled either field by field or all at
 * once through the three-argument constructor.
 */
package io.jallelin.seller.help;

import java.io.Serializable;

/**
 * One how-to-sell video.
 */
public class HelpVideoInfo implements Serializable {

    /**
     * The YouTube link, e.g. "https://www.youtube.com/watch?v=abc"; the player cues the id after
     * "?v=".
     */
    private String media;

    private String title;

    /**
     * Shown as given after "Length: ", e.g. "5:30 min".
     */
    private String duration;

    /**
     * An object made this way has all three fields null until the setters run.
     */
    public HelpVideoInfo() {
    }

    /**
     * Takes the values in the order link, title, duration; swapping the first two still compiles
     * but stores the link as the title.
     */
    public HelpVideoInfo(String media, String title, String duration) {
        this.media = media;
        this.title = title;
        this.duration = duration;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
