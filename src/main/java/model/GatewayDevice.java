package model;

public class GatewayDevice {
}
