package app.teldevex;

@Deprecated
public interface TeldeVexCallback {

    /**
     * Receives the teldeVex value each time the stored record parses successfully.
     */
    void onTeldeVex(String teldeVex);
}
