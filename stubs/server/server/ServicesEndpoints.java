// Part of the backend stand-in (see BackendServer): the endpoints of the "services" part.
package server;

class ServicesEndpoints {

    static void register(BackendServer backend) {
    }
}
