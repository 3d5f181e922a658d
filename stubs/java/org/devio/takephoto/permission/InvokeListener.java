// Stand-in for TakePhoto's InvokeListener (org.devio.takephoto), not served: asked before each pick call runs.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
