/*
 * Binds r_2 to Task2 elements under a named type and adds no members.
 */
package app.coroutines;

import kotlinx.coroutines.internal.r_2;

public final class TaskHeap extends r_2<Task2> {
}
