/*
 * Suspending function object that requests the credits pack list.
 */
package unnamed

class CreditsPackFetcher : suspend () -> Any? {

    override suspend fun invoke(): Any? = ApiClient.service().getCreditsPackList()
}
