/*
 * Holds a video card's vendor and model as two strings.
 */
package elnovia.windowManagement.extensions

data class VideoCard(val vendor: String, val model: String)
