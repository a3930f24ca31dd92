// Stands in for the annotation form validator (b.k.a.u).
package b.k.a;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.TreeMap;

import b.k.a.v.c_2;
import b.k.a.v.f_2;
import b.k.a.v.h_2;
import b.k.a.v.j_2;

public class u {
    public d_2 e;
    final Object controller;

    public u(Object controller) {
        this.controller = controller;
    }

    public void d() {
        TreeMap<Integer, Object[]> failed = new TreeMap<>();
        for (Field field : controller.getClass().getFields()) {
            Object value;
            try {
                value = field.get(controller);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
            if (!(value instanceof EditText)) continue;
            String input = ((EditText) value).getText().toString();
            h_2 req = field.getAnnotation(h_2.class);
            if (req != null && input.isEmpty()) failed.put(req.order(), new Object[]{value, req.message()});
            c_2 mail = field.getAnnotation(c_2.class);
            if (mail != null && !Patterns.EMAIL_ADDRESS.matcher(input).matches()) failed.put(mail.order(), new Object[]{value, mail.message()});
            f_2 pass = field.getAnnotation(f_2.class);
            // The library's password rule also enforces a minimum length, six by default, but here
            // only an empty field fails.
            if (pass != null && input.isEmpty()) failed.put(pass.order(), new Object[]{value, pass.message()});
            j_2 text = field.getAnnotation(j_2.class);
            int length = text != null && text.trim() ? input.trim().length() : input.length();
            if (text != null && (length < text.minLength() || length > text.maxLength())) failed.put(text.order(), new Object[]{value, text.message()});
        }
        if (failed.isEmpty()) {
            e.B();
        } else {
            Object[] first = failed.firstEntry().getValue();
            e.w((View) first[0], new a<>((String) first[1]));
        }
    }

    public interface d_2 {
        void B();

        void w(View failedView, a<?> failedRule);
    }
}
