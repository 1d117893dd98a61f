// Part of the backend stand-in (see BackendServer): the endpoints of the "home" part.
package server;

class HomeEndpoints {

    static void register(BackendServer backend) {
    }
}
