package unnamed;

/**
 * Adapter of a PinnedSectionListView whose section rows are told apart by view type:
 * isItemPinned receives a view type.
 */
public interface SectionAdapter extends PinnedSectionAdapter {
}
