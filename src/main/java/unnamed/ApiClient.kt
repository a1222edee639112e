/*
 * Builds the Retrofit service on first use, and every accessor returns that one instance. Only
 * scheme, host and port follow claw.api.url on each call; the path comes from the base URL fixed
 * when the service was built. Path and query of each request are kept.
 */
package unnamed

import com.welnora.claw.android.network.ApiService
import com.welnora.claw.android.network.model.GoodsDetailModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app's backend. Its address is the setting claw.api.url, read again for each call;
 * each call carries the saved KEY_TOKEN in the "token" header.
 */
object ApiClient {
    private fun apiUrl() = System.getProperty("claw.api.url", "http://127.0.0.1:8080/").toHttpUrl()

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
     * service.
     */
    private val instance: ApiService by lazy {
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val url = apiUrl()
            val request = chain.request().newBuilder()
                .url(chain.request().url.newBuilder().scheme(url.scheme).host(url.host).port(url.port).build())
                .header("token", MmkvHolder.mmkv.decodeString("KEY_TOKEN", "") ?: "")
            chain.proceed(request.build())
        }.build()
        Retrofit.Builder().baseUrl(apiUrl()).client(http).addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
    }

    fun service(): ApiService = instance
    fun apiService(): ApiService = instance
    fun getService(): ApiService = instance
    val apiService: ApiService get() = instance
    @get:JvmName("serviceProperty") val service: ApiService get() = instance
}

/** The payment link of one goods item: fetchPaymentLink under the name PaymentQrCoroutine calls. */
internal suspend fun ApiService.createPaymentLink(item: GoodsDetailModel) = fetchPaymentLink(item)
