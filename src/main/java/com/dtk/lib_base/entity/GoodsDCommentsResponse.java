/*
 * Holds two lists and two nested row types, with getters only; the getters return the stored lists
 * themselves, so a caller that changes one changes the response.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The comments of one goods: its keyword tags and its comment rows.
 */
public class GoodsDCommentsResponse {

    private List<KeywordBean> keywords;
    private List<CommentBean> comments;

    public List<KeywordBean> getKeywords() {
        return keywords;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    /** A keyword tag: a word the buyers used and how many comments use it. */
    public static class KeywordBean {

        private String word;
        private int count;

        public String getWord() {
            return word;
        }

        public int getCount() {
            return count;
        }
    }

    /** One buyer's comment. */
    public static class CommentBean {

        private String userNick;
        private String content;
        /**
         * The date is kept as the text received; nothing here parses it.
         */
        private String date;

        public String getUserNick() {
            return userNick;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }
}
