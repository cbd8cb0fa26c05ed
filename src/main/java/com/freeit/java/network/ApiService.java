/*
 * Retrofit declaration of the app's three server calls, with paths relative to the client's base
 * URL. Each method only builds a Call, and nothing is sent until the caller executes or enqueues
 * it.
 */
package com.freeit.java.network;

import com.freeit.java.models.certificate.ModelCertificateDownload;
import com.freeit.java.models.certificate.ModelCertificateRequest;
import com.freeit.java.models.language.ModelLanguageResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @GET("bundle")
    Call<ModelLanguageResponse> fetchLanguageBundleById(@Query("id") int id, @Query("name") String name);

    @POST("certificate")
    Call<ModelCertificateDownload> createCertificate(@Body ModelCertificateRequest request);

    /**
     * FormUrlEncoded is needed for the Field parameters, and Void means the response body is
     * discarded.
     */
    @FormUrlEncoded
    @POST("phone")
    Call<Void> addPhoneNumber(@Field("userid") String userId, @Field("mobile") String mobile);
}
