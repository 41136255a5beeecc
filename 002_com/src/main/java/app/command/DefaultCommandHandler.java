/*
 * Concrete CommandHandler with nothing added, so the dispatcher can be instantiated.
 */
package app.command;

public final class DefaultCommandHandler extends CommandHandler {
}
