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
    final Object o;

    public u(Object controller) {
        o = controller;
    }

    public void d() {
        TreeMap<Integer, Object[]> failed = new TreeMap<>();
        for (Field fl : o.getClass().getFields()) {
            Object v;
            try {
                v = fl.get(o);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
            if (!(v instanceof EditText)) continue;
            String s = ((EditText) v).getText().toString();
            h_2 req = fl.getAnnotation(h_2.class);
            if (req != null && s.isEmpty()) failed.put(req.order(), new Object[]{v, req.message()});
            c_2 mail = fl.getAnnotation(c_2.class);
            if (mail != null && !Patterns.EMAIL_ADDRESS.matcher(s).matches()) failed.put(mail.order(), new Object[]{v, mail.message()});
            f_2 pass = fl.getAnnotation(f_2.class);
            if (pass != null && s.isEmpty()) failed.put(pass.order(), new Object[]{v, pass.message()});
            j_2 text = fl.getAnnotation(j_2.class);
            int n = text != null && text.trim() ? s.trim().length() : s.length();
            if (text != null && (n < text.minLength() || n > text.maxLength())) failed.put(text.order(), new Object[]{v, text.message()});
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
