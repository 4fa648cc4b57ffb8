/*
 * Builds page links through ApiClient, and touching it at load time initializes the client.
 */
package app.network

object H5Links {
    init {
        ApiService.ApiClient
    }

    @JvmStatic
    fun shortVideoUrl(id: String): String = ApiService.ApiClient.getShortVideoUrl(id)
}
