// Part of the backend stand-in (see BackendServer): the endpoints of the "elevator" part.
package server;

class ElevatorEndpoints {

    static void register(BackendServer backend) {
    }
}
