/*
 * Declares the server endpoints as a Retrofit interface whose paths resolve against the base URL
 * set in RetrofitClient. Each of the ten methods returns an RxJava Observable of CommonEntity
 * wrapping the payload type, so a request runs only once something subscribes. Two methods POST
 * form-encoded fields, and the other eight are GETs whose arguments become query parameters.
 */
package com.jx.mmvoice.model.serviceapi;

import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.entity.SearchVoiceEntity;
import com.jx.mmvoice.model.entity.VoiceDetailEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IServiceApi {
    /**
     * Every argument becomes a form field under the given name, and the body is sent URL-encoded.
     */
    @FormUrlEncoded
    @POST("user/device/save")
    Observable<CommonEntity<String>> deviceSave(@Field("deviceNo") String deviceNo,
                                                    @Field("osType") String osType,
                                                    @Field("osVersion") String osVersion,
                                                    @Field("model") String model);

    /**
     * The same form encoding applies here; a null argument leaves its field out of the body.
     */
    @FormUrlEncoded
    @POST("user/feedback/save")
    Observable<CommonEntity<String>> feedbackSave(@Field("message") String message,
                                                    @Field("phone") String phone,
                                                    @Field("qq") String qq,
                                                    @Field("deviceNo") String deviceNo);

    /**
     * pageNum and pageSize go into the query string unchanged; the interface sets no range or
     * default for them.
     */
    @GET("home/hotIndex")
    Observable<CommonEntity<MainIndexEntity>> getHotIndex(@Query("deviceNo") String deviceNo,
                                       @Query("osType") String osType,
                                       @Query("pageNum") int pageNum,
                                       @Query("pageSize") int pageSize);

    /**
     * Adds tagId to the paging parameters of the hot index call; for example, tagId 5 is sent as
     * tagId=5.
     */
    @GET("home/recommend")
    Observable<CommonEntity<MainIndexEntity>> getRecommend(@Query("deviceNo") String deviceNo,
                                     @Query("osType") String osType,
                                     @Query("pageNum") int pageNum,
                                     @Query("pageSize") int pageSize,
                                     @Query("tagId") long tagId);

    /**
     * The boolean is written as the text true or false in the query, so isLike false is sent as
     * like=false.
     */
    @GET("voice/like")
    Observable<CommonEntity<String>> getVoiceLike(@Query("deviceNo") String deviceNo,
                                     @Query("osType") String osType,
                                     @Query("infoId") long infoId,
                                     @Query("like") boolean isLike);

    /**
     * Both ids are sent as plain numbers, so a 0 id goes to the server as 0.
     */
    @GET("voice/play")
    Observable<CommonEntity<String>> getVoicePlay(@Query("deviceNo") String deviceNo,
                                     @Query("osType") String osType,
                                     @Query("voiceId") long voiceId,
                                     @Query("infoId") long infoId);

    /**
     * Takes only the info id, with no voice id.
     */
    @GET("voice/share")
    Observable<CommonEntity<String>> getVoiceShare(@Query("deviceNo") String deviceNo,
                                     @Query("osType") String osType,
                                     @Query("infoId") long infoId);

    /**
     * Takes the same parameters as the play call but targets the collect path.
     */
    @GET("voice/collect")
    Observable<CommonEntity<String>> getCollect(@Query("deviceNo") String deviceNo,
                                     @Query("osType") String osType,
                                     @Query("voiceId") long voiceId,
                                     @Query("infoId") long infoId);

    /**
     * infoId is written into the path itself, so infoId 42 requests voice/info/42 and the
     * remaining arguments follow as query parameters.
     */
    @GET("voice/info/{id}")
    Observable<CommonEntity<VoiceDetailEntity>> getVoiceInfo(@Path("id")long infoId,
                                                       @Query("osType") String osType,
                                                       @Query("deviceNo") String deviceNo,
                                                       @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize);

    /**
     * type and content travel as query parameters, and Retrofit URL-encodes content, so spaces or
     * non-ASCII text are escaped.
     */
    @GET("home/search")
    Observable<CommonEntity<SearchVoiceEntity>> requestSearch(@Query("deviceNo") String deviceNo,
                                                             @Query("osType") String osType,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("type") int type,
                                                             @Query("content") String content);
}
