package observable

import retrofit2.Call

/** A request the callers hand to request.doRequest: a Retrofit call. */
typealias RequestObservable<T> = Call<T>
