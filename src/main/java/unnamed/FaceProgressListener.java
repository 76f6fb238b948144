/*
 * Receives a face group's download percentage together with a status code.
 */
package unnamed;

public interface FaceProgressListener
{
    void onProgress(String faceCode, int progress, int status);
}
