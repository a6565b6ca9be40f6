package stream;

public class StreamUtil {

    /** Told the progress of a stream copy; returning false stops the copy. */
    public interface CopyListener {
        boolean onBytesCopied(int current, int total);
    }
}
