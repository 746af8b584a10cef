/*
 * Holds one difficulty of the review data: an id and its list of entries, each with an id, title
 * and detail text.
 */
package com.belvalix.answer.home.review.entry;

import java.util.List;

/**
 * One difficulty of the review data and its entries.
 */
public class Data1Entry {

    private String id;
    /**
     * There is no setter, so id and details stay null unless filled reflectively, as Gson does;
     * DetailEntry is also what FavoriteManager1 stores as JSON.
     */
    private List<DetailEntry> details;

    public String getId() {
        return id;
    }

    public List<DetailEntry> getDetails() {
        return details;
    }

    public static class DetailEntry {
        private String id;
        private String title;
        private String detail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
