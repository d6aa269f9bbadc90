package se.soltador.design.components.tabs

/**
 * Configuration of a tab in [AppTabBar].
 *
 * @property id Identifier of the tab.
 * @property indicatorCount Count shown in the tab's badge.
 * @property title Title of the tab.
 */
public class TabConfig(
    public val id: Int,
    public val indicatorCount: Int,
    public val title: String,
) {
    /**
     * Equality covers id, title and count, so the same id with a changed count or title is
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabConfig) return false
        if (id != other.id) return false
        if (title != other.title) return false
        return indicatorCount == other.indicatorCount
    }

    /**
     * Uses the same fields as equals, so equal configs always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return 31 * result + indicatorCount.hashCode()
    }

    override fun toString(): String =
        "TabConfig(id=$id, title=$title, indicatorCount=$indicatorCount)"
}
