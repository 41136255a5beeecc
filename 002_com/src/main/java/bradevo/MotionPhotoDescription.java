/*
 * Holds a motion photo's container layout and its version, source and presentation time, and turns
 * that layout into a MotionPhotoMetadata. The layout is an ordered list of ContainerItem entries
 * with mime, length and padding. buildMetadata takes the file length and walks the items from last
 * to first, subtracting lengths to find each item's byte range. The first item becomes the front
 * photo, and an mp4 item becomes the video.
 */
package bradevo;

import androidx.annotation.Nullable;

import com.vivo.media.common.bratavio.MotionPhotoMetadata;

import java.util.ArrayList;

public final class MotionPhotoDescription {

    public final long photoPresentationTimestampUs;
    public final boolean isMotionPhoto;
    public final int vMotionPhotoVersion;
    public final int vMotionPhotoSource;

    public final String sourceName;
    /**
     * Holds ContainerItem objects in file order; buildMetadata casts each element to
     * ContainerItem.
     */
    public final ArrayList items;

    public MotionPhotoDescription(long photoPresentationTimestampUs, boolean isMotionPhoto, ArrayList items,
                                  int vMotionPhotoVersion, int vMotionPhotoSource,
                                  String sourceName) {
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.isMotionPhoto = isMotionPhoto;
        this.items = items;
        this.vMotionPhotoVersion = vMotionPhotoVersion;
        this.vMotionPhotoSource = vMotionPhotoSource;
        this.sourceName = sourceName;
    }

    @Nullable
    public MotionPhotoMetadata buildMetadata(long j) {
        // Fewer than two items cannot give both a photo and a video range.
        if (this.items.size() < 2) {
            return null;
        }

        long frontPhotoOffset = -1;
        long frontPhotoLength = -1;
        long videoOffset = -1;
        long videoLength = -1;

        // Walk the container items backwards from the end of the file, tracking each item's start offset.
        int i = this.items.size() - 1;
        long j2 = j;
        boolean foundMp4Mime = false;
        while (i >= 0) {
            ContainerItem containerItem = (ContainerItem) this.items.get(i);
            // Once an mp4 item is seen, the flag stays set until a non-empty range is recorded.
            // With several mp4 items, the earliest one in the file is the one kept.
            foundMp4Mime |= "video/mp4".equals(containerItem.mime);
            // For the first item, its own length is ignored: it spans from offset 0 to the next
            // item's start minus its padding. For example, with file length 10000, item 0 (jpeg,
            // padding 0) and item 1 (mp4, length 3000), the video is offset 7000 length 3000 and
            // the photo is offset 0 length 7000.
            if (i == 0) {
                j2 -= containerItem.padding;
                j = 0;
            } else {
                j = j2 - containerItem.length;
            }
            if (foundMp4Mime && j != j2) {
                videoOffset = j;
                videoLength = j2 - j;
                foundMp4Mime = false;
            }
            if (i == 0) {
                frontPhotoOffset = j;
                frontPhotoLength = j2;
            }
            i--;
            j2 = j;
        }

        // Returns null when no mp4 item produced a range.
        if (videoOffset == -1 || videoLength == -1 || frontPhotoOffset == -1 || frontPhotoLength == -1) {
            return null;
        }

        return new MotionPhotoMetadata(frontPhotoOffset, frontPhotoLength, this.photoPresentationTimestampUs, videoOffset, videoLength, this.vMotionPhotoVersion, this.vMotionPhotoSource, this.sourceName, this.isMotionPhoto);
    }


    @Override
    public String toString() {
        return "MotionPhotoDescription{photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", isMotionPhoto=" + this.isMotionPhoto + ", vMotionPhotoVersion=" + this.vMotionPhotoVersion + ", vMotionPhotoSource=" + this.vMotionPhotoSource + ", items=" + this.items + '}';
    }

    public static final class ContainerItem {
        public final long length;
        /**
         * Only the first item's padding is read by buildMetadata.
         */
        public final long padding;
        public final String semantic;
        public final String mime;

        public ContainerItem(String mime, String semantic, long length, long padding) {
            this.mime = mime;
            this.semantic = semantic;
            this.length = length;
            this.padding = padding;
        }


        @Override
        public String toString() {
            return "ContainerItem{mime='" + this.mime + '\'' + ", semantic='" + this.semantic + '\'' + ", length=" + this.length + ", padding=" + this.padding + '}';
        }
    }
}
