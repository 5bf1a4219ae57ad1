package io.github.sydelor.richeditor;

import android.net.Uri;

/**
 * Editor contract built on HTML: content is set and read back as an HTML string.
 */
public interface IRichEditor {

    /**
     * Levels for insertHeading; only 1 to 3 are defined.
     */
    int HEADING_1 = 1;

    int HEADING_2 = 2;

    int HEADING_3 = 3;

    /**
     * set html content
     */
    void setHtmlContent(String htmlContent);

    /**
     * get html content
     */
    String getHtmlContent();

    /**
     * insert image
     */
    void insertImage(Uri imageUrl);

    /**
     * insert hyperlink
     */
    void insertHyperlink(String linkUrl, String content);

    /**
     * insert block paragraph
     */
    void insertParagraph();

    /**
     * toggle bold of select content
     */
    void toggleBoldSelectText();

    /**
     * Change title
     */
    void insertHeading(int headingIndex);

    /**
     * clear the content
     */
    void clearContent();

}
