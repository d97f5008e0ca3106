/*
 * Declares one multipart POST that sends a single image part to the media endpoint and parses the
 * reply into UploadImageResult.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.UploadImageResult;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ImageUploadApi {

    @Multipart
    @POST("/media/images")
    Observable<ResponseResult<UploadImageResult>> uploadImage(@Part MultipartBody.Part file);
}
