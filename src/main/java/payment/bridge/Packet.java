/*
 * Holds a packet's type name and payload in final fields.
 */
package payment.bridge;

public final class Packet {
    public final String type;
    public final Object data;

    public Packet(String str, Object obj) {
        this.type = str;
        this.data = obj;
    }
}
