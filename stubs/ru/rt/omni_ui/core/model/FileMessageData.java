// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): a message's file or picture: where
// the server keeps it, or the local copy it was sent from. Not the real SDK.
package ru.rt.omni_ui.core.model;

import java.io.File;
import ru.rt.omni_ui.data.ByteBufferImage;

public class FileMessageData extends MessageData {
    private String fileName;
    private String mediaUrlPath;
    private String mediaThumbPath;
    private String baseUrl = "";
    private File localImage;
    private ByteBufferImage localOmniImage;

    public FileMessageData() {
        setType(2);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The server's path of the file, or null before it is uploaded. */
    public String getMediaUrlPath() {
        return mediaUrlPath;
    }

    public void setMediaUrlPath(String mediaUrlPath) {
        this.mediaUrlPath = mediaUrlPath;
    }

    public String getMediaThumbPath() {
        return mediaThumbPath;
    }

    public void setMediaThumbPath(String mediaThumbPath) {
        this.mediaThumbPath = mediaThumbPath;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The full address of the file, or null before it is uploaded. */
    public String getMediaUrl() {
        return mediaUrlPath == null ? null : baseUrl + mediaUrlPath;
    }

    public String getMediaThumb() {
        return mediaThumbPath == null ? null : baseUrl + mediaThumbPath;
    }

    public File getLocalImage() {
        return localImage;
    }

    public void setLocalImage(File localImage) {
        this.localImage = localImage;
    }

    public ByteBufferImage getLocalOmniImage() {
        return localOmniImage;
    }

    public void setLocalOmniImage(ByteBufferImage localOmniImage) {
        this.localOmniImage = localOmniImage;
    }
}
