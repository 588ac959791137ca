/*
 * Builds the EventBus events that AddressActivity.onEvent consumes. Each event carries either an
 * AddressBean (list updates) or a single Address (a chosen row), with the other field left null.
 * The integer type is set after construction.
 */
package com.jalsania.bumpstobabes.user.address;

import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.entity.net.AddressBean;

public class AddressEventFactory {

    public static AddressEvent create(AddressBean bean, int type) {
        AddressEvent event = new AddressEvent(bean);
        event.type = type;
        return event;
    }

    public static AddressEvent create(Address address, int type) {
        AddressEvent event = new AddressEvent(address);
        event.type = type;
        return event;
    }

    public static class AddressEvent {
        /**
         * A plain int code; the meaning of each value is decided by onEvent, not here.
         */
        public int type;
        public Address address;
        public AddressBean addressBean;

        protected AddressEvent(AddressBean bean) {
            this.addressBean = bean;
        }

        protected AddressEvent(Address bean) {
            this.address = bean;
        }
    }

}
