// Part of the backend stand-in (see BackendServer): the endpoints of the "property" part.
package server;

class PropertyEndpoints {

    static void register(BackendServer backend) {
    }
}
