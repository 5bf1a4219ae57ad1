/*
 * Holds only two fields of a business licence result, company name and social credit code, each
 * wrapped in WordsBean. The field names are Chinese to match those keys. A field the result lacks
 * stays null at either level, so readers check words_result, the field and words in turn.
 */
package com.calrafen.module_main.bean;

/**
 * Business-licence OCR result: the recognised fields under words_result, each with its text in words.
 */
public class CompanyCard {

    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public static class WordsResultBean {
        /**
         * Other keys in words_result are not kept.
         */
        private WordsBean 单位名称;
        private WordsBean 社会信用代码;

        public WordsBean get单位名称() {
            return 单位名称;
        }

        public void set单位名称(WordsBean value) {
            单位名称 = value;
        }

        public WordsBean get社会信用代码() {
            return 社会信用代码;
        }

        public void set社会信用代码(WordsBean value) {
            社会信用代码 = value;
        }
    }

    /**
     * One recognised field's text sits in words.
     */
    public static class WordsBean {
        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
