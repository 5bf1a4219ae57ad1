// Stand-in for Realm Java (io.realm): its served 10.x library needs a native core that does not
// load on the JVM and has another configuration API. Marks the field that identifies a stored object.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
