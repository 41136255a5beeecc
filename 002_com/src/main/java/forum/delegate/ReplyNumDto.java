/*
 * A value holder for one reply count, whose equality, hash and string form all depend only on that
 * count.
 */
package forum.delegate;

public final class ReplyNumDto {
    private int replyNum;

    /**
     * The no-argument form starts the count at 0.
     */
    public ReplyNumDto() {
        this(0);
    }

    public final int getReplyNum() {
        return this.replyNum;
    }

    public final void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise, only another ReplyNumDto with the same
        // count is equal, so null or any other type gives false.
        if (this != other) {
            if (other instanceof ReplyNumDto) {
                if (this.replyNum == ((ReplyNumDto) other).replyNum) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.replyNum);
    }

    @Override
    public final String toString() {
        // For example, a count of 12 gives "ReplyNumDto(replyNum=12)".
        StringBuilder builder = new StringBuilder("ReplyNumDto(replyNum=");
        builder.append(this.replyNum);
        builder.append(')');
        return builder.toString();
    }

    public ReplyNumDto(int replyNum) {
        super();
        this.replyNum = replyNum;
    }
}
