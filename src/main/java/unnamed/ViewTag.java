package unnamed;

/** What a view keeps in its tag. */
public class ViewTag {
}
