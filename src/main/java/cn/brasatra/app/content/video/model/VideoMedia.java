/*
 * Holds a video's id, cover image, video string and a VideoClarity, all filled by Jackson. As a
 * Parcelable it carries only id, image and video, in that order on both sides, so videos is null
 * after unparcelling.
 */
package cn.brasatra.app.content.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoMedia implements Parcelable {

    public String id;
    public String image;
    public String video;
    public VideoClarity videos;

    public VideoMedia() {
    }

    protected VideoMedia(Parcel in) {
        id = in.readString();
        image = in.readString();
        video = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor; a new parcelled field has to be added
        // to both.
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(video);
    }


    public static final Parcelable.Creator<VideoMedia> CREATOR = new
            Creator<VideoMedia>() {
                @Override
                public VideoMedia createFromParcel(Parcel in) {
                    return new VideoMedia(in);
                }

                @Override
                public VideoMedia[] newArray(int size) {
                    return new VideoMedia[size];
                }
            };
}
