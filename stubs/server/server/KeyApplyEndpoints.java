// Part of the backend stand-in (see BackendServer): applying for a door key and the owner's approvals.
package server;

class KeyApplyEndpoints {

    static void register(BackendServer backend) {
    }
}
