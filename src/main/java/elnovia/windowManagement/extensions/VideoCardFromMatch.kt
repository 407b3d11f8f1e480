/*
 * Turns a regex match into a VideoCard built from capture groups 1 and 2, or null when the match
 * has fewer groups.
 */
package elnovia.windowManagement.extensions

internal object VideoCardFromMatch : (MatchResult) -> VideoCard? {
    override fun invoke(match: MatchResult): VideoCard? =
            if (match.groups.size > 2)
                VideoCard(match.groups[1]!!.value, match.groups[2]!!.value)
            else
                null
}
