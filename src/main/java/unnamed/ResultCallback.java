package unnamed;

/**
 * Callback that receives a result.
 */
public interface ResultCallback {

    /**
     * Called with the delivered result.
     *
     * @param status the delivered result
     */
    void onResult(CallbackResult status);

}
