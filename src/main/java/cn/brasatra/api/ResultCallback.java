package cn.brasatra.api;

/** Result of a request of the old client: the parsed model on success, the server's answer, a Throwable or null on failure. */
public interface ResultCallback {
	void onSuccess(Object result);

	void onFailure(Object result);
}
