/*
 * Keeps its content as a vertical list of children, EditText paragraphs and ImageViews, and each
 * method leaves a paragraph as the last child so new text has somewhere to go. images maps each
 * picture view to its Uri and uploaded maps each Uri to the URL its upload reported;
 * getHtmlContent walks the children in order and joins them through those two maps. clearContent
 * empties both maps along with the views.
 */
package io.github.sydelor.richeditor;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An editor of paragraphs and pictures. Each inserted picture is shown through the image loader,
 * handed to the upload engine and, once uploaded, written into the HTML as an img tag; text goes
 * into the paragraph after it.
 */
public class RichTextEditor extends LinearLayout implements IRichEditor {
    private IImageLoader imageLoader;
    private IUploadEngine uploadEngine;
    /**
     * Keyed by Uri, so the same picture inserted twice shares one entry, and a failed upload of
     * either removes the URL for both.
     */
    private final Map<Uri, String> uploaded = new LinkedHashMap<>();
    private final Map<View, Uri> images = new LinkedHashMap<>();

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addParagraph();
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setUploadEngine(IUploadEngine uploadEngine) {
        this.uploadEngine = uploadEngine;
    }

    private EditText addParagraph() {
        EditText et = new EditText(getContext());
        et.setBackground(null);
        addView(et, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return et;
    }

    /**
     * Appends a new paragraph when the last child is a picture.
     */
    private EditText lastParagraph() {
        View last = getChildAt(getChildCount() - 1);
        return last instanceof EditText ? (EditText) last : addParagraph();
    }

    @Override
    public void setHtmlContent(String htmlContent) {
        clearContent();
        // The whole HTML goes into one paragraph and no image views are rebuilt, so a later
        // getHtmlContent carries only what that paragraph's text turns back into.
        lastParagraph().setText(Html.fromHtml(htmlContent == null ? "" : htmlContent, Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public String getHtmlContent() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                Spanned text = ((EditText) child).getText();
                // Empty paragraphs add nothing to the HTML.
                if (!TextUtils.isEmpty(text)) html.append(Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE));
            } else {
                // A picture whose upload hasn't succeeded yet, or has failed, has no URL and is
                // left out of the HTML.
                String url = uploaded.get(images.get(child));
                if (url != null) html.append("<img src=\"").append(url).append("\"/>");
            }
        }
        return html.toString();
    }

    @Override
    public void insertImage(final Uri imageUrl) {
        ImageView iv = new ImageView(getContext());
        iv.setAdjustViewBounds(true);
        // The picture goes at the end, after the last paragraph, and a fresh paragraph follows it.
        addView(iv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        images.put(iv, imageUrl);
        if (imageLoader != null) imageLoader.loadIntoImageView(iv, imageUrl);
        addParagraph();
        if (uploadEngine != null) {
            uploadEngine.uploadImage(imageUrl, new IUploadEngine.UploadProgressListener() {
                @Override
                public void onUploadProgress(Uri imgUri, int progress) {
                }

                @Override
                public void onUploadSuccess(Uri imgUri, String url, int width, int height) {
                    uploaded.put(imgUri, url);
                }

                @Override
                public void onUploadFailure(Uri imgUri, String message) {
                    uploaded.remove(imgUri);
                }
            });
        }
    }

    @Override
    public void insertHyperlink(String linkUrl, String content) {
        // The link text is escaped with htmlEncode before the tag is parsed back into a span and
        // appended to the last paragraph.
        lastParagraph().append(Html.fromHtml("<a href=\"" + linkUrl + "\">" + TextUtils.htmlEncode(content) + "</a>",
                Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public void insertParagraph() {
        addParagraph().requestFocus();
    }

    @Override
    public void toggleBoldSelectText() {
    }

    @Override
    public void insertHeading(int headingIndex) {
    }

    @Override
    public void clearContent() {
        removeAllViews();
        uploaded.clear();
        images.clear();
        addParagraph();
    }
}
