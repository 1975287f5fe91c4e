/*
 * Receives each encoded packet, either a String or a byte array.
 */
package payment.bridge;

public interface PacketSender {
    void send(Object data);
}
