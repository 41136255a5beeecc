/*
 * Holds one entry of an index bar: its text, a special flag, a placeholder flag and a list of
 * other entries placed under it. equals and hashCode compare all four, including the nested list
 * element by element. Two entries are therefore equal only if their placed entries are equal as
 * well.
 */
package com.torviria.widget.components.indexbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VIndexBarContent implements Serializable {
    /**
     * setPlacedContent can replace this list with null, and addPlacedContent recreates it in that
     * case. getPlacedContent returns this same list object.
     */
    private List<VIndexBarContent> mPlacedContent = new ArrayList<>();
    private boolean isPlaceHolder;
    private String content;
    private boolean isSpecial;

    public VIndexBarContent(String content, boolean isSpecial) {
        this.content = content;
        this.isSpecial = isSpecial;
    }

    /**
     * With clear set to true the given entries replace the current ones, and with false they are
     * appended. A null argument makes addAll throw.
     */
    public void addPlacedContent(List<VIndexBarContent> content, boolean clear) {
        if (mPlacedContent == null) {
            mPlacedContent = new ArrayList<>();
        }
        if (clear) {
            mPlacedContent.clear();
        }
        mPlacedContent.addAll(content);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VIndexBarContent that = (VIndexBarContent) o;
        return isSpecial == that.isSpecial && isPlaceHolder == that.isPlaceHolder && Objects.equals(content, that.content) && Objects.equals(mPlacedContent, that.mPlacedContent);
    }

    public String getContent() {
        return content;
    }

    public List<VIndexBarContent> getPlacedContent() {
        return mPlacedContent;
    }

    /**
     * All fields take part, so changing any of them after the entry is stored in a hash set or map
     * changes its hash. Objects.hash accepts null content or a null list.
     */
    @Override
    public int hashCode() {
        return Objects.hash(content, isSpecial, isPlaceHolder, mPlacedContent);
    }

    public boolean isPlaceHolder() {
        return isPlaceHolder;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlaceHolder(boolean placeHolder) {
        isPlaceHolder = placeHolder;
    }

    public void setPlacedContent(List<VIndexBarContent> placedContent) {
        mPlacedContent = placedContent;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    @Override
    public String toString() {
        return "VIndexBarContent{" +
                "content='" + content + '\'' +
                ", isSpecial=" + isSpecial +
                ", isPlaceHolder=" + isPlaceHolder +
                ", mPlacedContent=" + mPlacedContent +
                '}';
    }
}
