// Stand-in for the socket.io server at websocket.distributor.example (see the class comment).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;

/**
 * Stands in for the socket.io server of websocket.distributor.example: the namespace /company on
 * a netty-socketio server (socket.io 1.x protocol, the one socket.io-client 0.6.0 speaks). It asks
 * each connecting app for its company (company_sync) and keeps what it answers, puts sockets in
 * and out of the order rooms they ask for, and sends the backend's events.
 */
public class Events {

    private final SocketIONamespace company;

    Events(int port) {
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(port);
        SocketIOServer server = new SocketIOServer(configuration);
        company = server.addNamespace("/company");
        company.addConnectListener(client -> client.sendEvent("company_sync"));
        company.addEventListener("company_sync", Map.class, (client, data, ack) -> client.set("company", data));
        company.addEventListener("joinDisputeRoom", Map.class, (client, data, ack) -> client.joinRoom(room(data)));
        company.addEventListener("leaveDisputeRoom", Map.class, (client, data, ack) -> client.leaveRoom(room(data)));
        server.start();
    }

    /** The room of an order is named by its id. */
    private static String room(Map data) {
        return String.valueOf(data.get("orderID"));
    }

    /** Sends to every socket of the namespace. */
    void toAll(String event, Object data) {
        company.getBroadcastOperations().sendEvent(event, data);
    }

    /** Sends to the sockets in the order's room. */
    void toRoom(int orderId, String event, Object data) {
        company.getRoomOperations(String.valueOf(orderId)).sendEvent(event, data);
    }

    /** Each connected socket: the company it synced and the order rooms it is in. */
    List<Map<String, Object>> sockets() {
        List<Map<String, Object>> sockets = new ArrayList<>();
        for (SocketIOClient client : company.getAllClients()) {
            Set<String> rooms = new TreeSet<>(client.getAllRooms());
            rooms.remove(company.getName());
            Map<String, Object> socket = new LinkedHashMap<>();
            socket.put("company", client.get("company"));
            socket.put("rooms", rooms);
            sockets.add(socket);
        }
        return sockets;
    }
}
