/*
 * Holds one week of the classical Chinese plan: an id and its passages, each with title, type,
 * creator, text, trans and a study flag. FavoriteManager2 turns DetailEntry objects into JSON and
 * back, and ReviewDataStore keeps the week plan, flags included, as JSON.
 */
package com.belvalix.answer.home.review.entry;

import java.util.List;

/**
 * One week of the classical Chinese plan and its passages.
 */
public class Data2Entry {

    private String id;
    /**
     * Like id, this is set only reflectively because there is no setter, and it is null when
     * absent from the JSON.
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
        private String type;
        private String creator;
        private String detail;
        private String trans;
        /**
         * This is an int, so a passage whose JSON lacks the field reads as 0.
         */
        private int isStudy;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTrans() {
            return trans;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }

        public int getIsStudy() {
            return isStudy;
        }

        public void setIsStudy(int isStudy) {
            this.isStudy = isStudy;
        }
    }
}
