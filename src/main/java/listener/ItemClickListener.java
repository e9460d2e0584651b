package listener;

/**
 * A choice of a list entry (or the end of the gate before it opens).
 */
public interface ItemClickListener {

    void onClick(int position);
}
