/*
 * Converts packets to and from text whose first character is a type digit. PACKET_TYPES maps seven
 * type names to 0-6, and the static block builds the reverse map from it, so the two tables always
 * agree. decodePacket reads the digit and keeps the rest as the payload, while encodePacket writes
 * the digit and then the payload to a PacketSender.
 */
package payment.bridge;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class PacketCodec {
    public static final Packet ERROR_PACKET;
    public static final HashMap PACKET_TYPES;
    public static final HashMap PACKET_TYPES_REVERSE;

    static {
        HashMap paymentEventParams = new HashMap();
        PACKET_TYPES = paymentEventParams;
        paymentEventParams.put("open", 0);
        paymentEventParams.put("close", 1);
        paymentEventParams.put("ping", 2);
        paymentEventParams.put("pong", 3);
        paymentEventParams.put("message", 4);
        paymentEventParams.put("upgrade", 5);
        paymentEventParams.put("noop", 6);
        HashMap hashMap = new HashMap();
        PACKET_TYPES_REVERSE = hashMap;
        for (Map.Entry entry : (Set<Map.Entry>) paymentEventParams.entrySet()) {
            hashMap.put(entry.getValue(), entry.getKey());
        }
        ERROR_PACKET = new Packet("error", "parser error");
    }

    public static Packet decodePacket(String packetData) {
        int numericValue;
        String str;
        try {
            // An empty string makes charAt throw and maps to -1; a letter gives 10 or more, e.g.
            // 'a' is 10, so both produce ERROR_PACKET.
            numericValue = Character.getNumericValue(packetData.charAt(0));
        } catch (IndexOutOfBoundsException unused) {
            numericValue = -1;
        }
        HashMap hashMap = PACKET_TYPES_REVERSE;
        // The bound is the reverse map's size of 7, so "4hello" decodes to message/"hello" and
        // "9x" is an error.
        if (numericValue < 0 || numericValue >= hashMap.size()) {
            return ERROR_PACKET;
        }
        if (packetData.length() > 1) {
            str = packetData.substring(1);
        } else {
            // A one-character packet such as "2" decodes to ping with null data.
            str = null;
        }
        return new Packet((String) hashMap.get(numericValue), str);
    }

    public static void encodePacket(Packet packet, PacketSender payloadSender) {
        // Byte arrays are sent as they are, with no type digit in front.
        if (packet.data instanceof byte[]) {
            payloadSender.send(packet.data);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The type's number is appended as a digit, e.g. Packet("message","hi") becomes "4hi".
        sb.append(PACKET_TYPES.get(packet.type));
        Object obj = packet.data;
        if (obj != null) {
            sb.append(obj);
        }
        payloadSender.send(sb.toString());
    }
}
