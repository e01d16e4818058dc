package connection;

public class ConnectionStatus {
}
