/*
 * The results an event handler returns; Handled is the only value.
 */
package elnovia.windowManagement.api

enum class EventHandlerResult { Handled }
