package com.elrevio.coin.circlev4.entity;

/**
 * A book found by the search: its id, title, cover, summary, audio length and how many listened.
 */
public class BookSearchEntity {
    /**
     * The id has no setter, so it keeps its parsed value while the display fields can be replaced.
     */
    private int id;
    private String title;
    private String coverImg;
    private String summary;
    /**
     * The duration is kept as text and shown as it comes.
     */
    private String audioDuration;
    private int listeners;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getListeners() {
        return listeners;
    }

    public void setListeners(int listeners) {
        this.listeners = listeners;
    }
}
